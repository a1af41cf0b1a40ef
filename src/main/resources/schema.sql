CREATE TABLE empresa (
    cd_empresa serial PRIMARY KEY,
    nm_empresa varchar(100) NOT NULL,
    tp_relatorio varchar(2) NOT NULL DEFAULT '1'
);

CREATE TABLE cargo (
    cd_cargo serial PRIMARY KEY,
    nm_cargo varchar(100) NOT NULL
);

CREATE TABLE funcionario (
    cd_funcionario serial PRIMARY KEY,
    cd_empresa integer NOT NULL REFERENCES empresa,
    cd_cargo integer REFERENCES cargo,
    nm_funcionario varchar(100) NOT NULL,
    ds_matricula varchar(20),
    ds_pis varchar(14),
    ds_cpf varchar(14),
    dt_admissao date,
    st_horista boolean NOT NULL DEFAULT false,
    dt_ult_fechamento date,
    qt_banco_anterior double precision NOT NULL DEFAULT 0
);

CREATE TABLE parametro (
    cd_parametro serial PRIMARY KEY,
    hr_noturno time NOT NULL DEFAULT '00:52:30',
    hr_dsr time NOT NULL DEFAULT '00:00',
    st_bh_desc_faltas char(1) NOT NULL DEFAULT 'S'
);

CREATE TABLE jornada (
    cd_jornada serial PRIMARY KEY,
    cd_funcionario integer NOT NULL REFERENCES funcionario,
    cd_parametro integer NOT NULL REFERENCES parametro,
    dt_inicio date NOT NULL,
    dt_fim date
);

CREATE TABLE expediente (
    cd_jornada integer NOT NULL REFERENCES jornada,
    nr_dia_semana integer NOT NULL,
    hr_entrada time NOT NULL,
    hr_saida time NOT NULL
);

CREATE TABLE jornada_especifica (
    cd_funcionario integer NOT NULL REFERENCES funcionario,
    dt_jornada date NOT NULL,
    hr_entrada time NOT NULL,
    hr_saida time NOT NULL
);

CREATE TABLE afastamento (
    cd_funcionario integer NOT NULL REFERENCES funcionario,
    dt_inicio date NOT NULL,
    dt_fim date NOT NULL
);

CREATE TABLE feriado (
    cd_empresa integer NOT NULL REFERENCES empresa,
    cd_funcionario integer REFERENCES funcionario,
    dt_feriado date NOT NULL,
    ds_feriado varchar(100)
);

CREATE TABLE banco_horas (
    cd_funcionario integer NOT NULL REFERENCES funcionario,
    dt_compra date NOT NULL,
    tipo char(1) NOT NULL,
    qt_horas double precision NOT NULL
);

CREATE TABLE marcacao (
    cd_funcionario integer NOT NULL REFERENCES funcionario,
    dt_marcacao date NOT NULL,
    hr_marcacao time NOT NULL,
    tp_marcacao char(1) NOT NULL
);

CREATE TABLE log_sistema (
    cd_log serial PRIMARY KEY,
    cd_usuario integer NOT NULL,
    dt_log timestamp NOT NULL,
    ds_log text NOT NULL
);
